package com.weldemex.assessment.bean;

import com.google.gson.internal.LinkedTreeMap;
import com.weldemex.itemcard.bean.ItemReport;

import java.io.Serializable;
import java.util.List;

/**
 * The report of one section: a report per item.
 */
public class SectionReportBean implements Serializable {

    private String section_id;
    private List<ItemReport> item_reports;

    public String getSectionId() {
        return section_id;
    }

    /**
     * The item reports by item id.
     */
    public LinkedTreeMap<String, ItemReport> getItemReportsMap() {
        LinkedTreeMap<String, ItemReport> map = new LinkedTreeMap<>();
        if (item_reports != null) {
            for (ItemReport report : item_reports) {
                map.put(report.getItemId(), report);
            }
        }
        return map;
    }
}
