package com.cmcc.migutvtwo.util;

import com.cmcc.migutvtwo.dao.GreenDaoHelper;

import java.lang.reflect.Field;

/** Drops the process-wide database and preference singletons, so each test starts empty. */
final class DbReset {

    static void reset() throws Exception {
        Field db = GreenDaoHelper.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
        PreferenceStore.instance = null;
    }
}
