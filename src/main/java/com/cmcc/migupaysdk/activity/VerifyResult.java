package com.cmcc.migupaysdk.activity;

/** The outcome of a VerifyTask that the server accepted. */
public class VerifyResult {
}
