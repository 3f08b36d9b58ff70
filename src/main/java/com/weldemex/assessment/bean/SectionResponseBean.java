/*
 * Keeps one section's item responses as a list and also offers them keyed by item id. The map is
 * rebuilt from the list on each call, so a change to the map does not reach the list.
 */
package com.weldemex.assessment.bean;

import com.google.gson.internal.LinkedTreeMap;
import com.weldemex.itemcard.bean.ItemResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The answers given in one section: one response per item.
 */
public class SectionResponseBean implements Serializable {

    private String section_id;
    private List<ItemResponse> item_responses;

    public String getSectionId() {
        return section_id;
    }

    public void setSectionId(String section_id) {
        this.section_id = section_id;
    }

    public List<ItemResponse> getItemResponses() {
        return item_responses;
    }

    public void setItemResponses(List<ItemResponse> item_responses) {
        this.item_responses = item_responses;
    }

    /**
     * The responses by item id; items without a response are left out.
     */
    public LinkedTreeMap<String, ItemResponse> getItemResponsesMap() {
        // Keys keep the list's order, and a later response with the same item id replaces the
        // earlier one. A null list gives an empty map rather than null.
        LinkedTreeMap<String, ItemResponse> map = new LinkedTreeMap<>();
        if (item_responses != null) {
            for (ItemResponse response : item_responses) {
                if (response != null) {
                    map.put(response.getItemId(), response);
                }
            }
        }
        return map;
    }
}
