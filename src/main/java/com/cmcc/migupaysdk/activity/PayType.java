package com.cmcc.migupaysdk.activity;

/** Payment types passed to the spend screens (extra paymentType). */
public final class PayType {
    public static final int MIGU = 1;
}
