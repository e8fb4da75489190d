/*
 * Holds a list view whose adapter shows one line per record. loadRecords sends this page's type,
 * the passId and a time range through PayQuery. A reply replaces the whole list with the parsed
 * entries, and a failure leaves the list untouched.
 */
package com.cmcc.migupaysdk.record;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cmcc.util.PayQuery;

import java.util.HashMap;
import java.util.Map;

/**
 * A page of wallet records of one type between two times (yyyyMMddHHmmss), asked of the wallet
 * server. The reply's "records" field holds "time,name,amount" entries separated by ';'.
 */
public abstract class RecordPage {
    private final Context context;
    private final String passId;
    private final String type;
    private final ListView listView;
    private final ArrayAdapter<String> adapter;

    /**
     * Package-private, so only subclasses in this package can fix a page's type.
     */
    RecordPage(Context context, String passId, String type) {
        this.context = context;
        this.passId = passId;
        this.type = type;
        listView = new ListView(context);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
    }

    public View getView() {
        return listView;
    }

    public void loadRecords(String startTime, String endTime) {
        Map<String, String> fields = new HashMap<String, String>();
        fields.put("recordType", type);
        fields.put("startTime", startTime);
        fields.put("endTime", endTime);
        PayQuery.send(context, "/query/queryRecords.do", passId, fields, new PayQuery.Reply() {
            @Override
            public void onReply(Map<String, String> map) {
                // Clearing first means each reply replaces the list, and a reply without a records
                // field leaves it empty.
                adapter.clear();
                String records = map.get("records");
                // For example, "t1,n1,5;x" gives the line "t1  n1  5" followed by the unit text,
                // and drops "x" because it has one field.
                for (String record : records == null ? new String[0] : records.split(";")) {
                    String[] f = record.split(",");
                    // Entries that do not have exactly three comma-separated fields are skipped,
                    // e.g. "a,b" or "a,b,c,d".
                    if (f.length == 3) {
                        adapter.add(f[0] + "  " + f[1] + "  " + f[2] + "咪咕币");
                    }
                }
            }

            // A failed query leaves the current list as it was.
            @Override
            public void onFailure() {
            }
        });
    }
}
