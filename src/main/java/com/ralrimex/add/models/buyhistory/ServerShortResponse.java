/*
 * Response envelope holding a list of orders under "d" and a success flag under "s"; the flag is
 * primitive, so a missing key reads as false, while a missing list stays null.
 */
package com.ralrimex.add.models.buyhistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServerShortResponse {

    @SerializedName("d")
    @Expose
    private List<BuyHistoryResponse> data = null;

    @SerializedName("s")
    @Expose
    private boolean success;

    public List<BuyHistoryResponse> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }
}
