package com.cmcc.migutvtwo.dao;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTimeChangeHelperTest {

    @Test
    public void searchDateDropsLeadingZeroesAndRejectsBadInput() {
        assertEquals("2月5日", SearchTimeChangeHelper.searchdata("2018-02-05"));
        assertEquals("2月5日", SearchTimeChangeHelper.searchdata("2018-2-5"));
        assertEquals("2月5日", SearchTimeChangeHelper.getIntroducedDateAnchor("2018-2-5 20:00:00"));
        assertEquals("12月25日", SearchTimeChangeHelper.searchdata("2018-12-25"));
        assertEquals("", SearchTimeChangeHelper.searchdata("2018-xx-05"));
        assertEquals("", SearchTimeChangeHelper.searchdata(null));
    }
}
