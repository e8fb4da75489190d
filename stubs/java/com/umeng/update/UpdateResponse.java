// Stand-in for Umeng update's UpdateResponse (the callers only pass it on).
package com.umeng.update;

public class UpdateResponse {
}
