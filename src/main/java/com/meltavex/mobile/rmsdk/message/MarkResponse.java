/*
 * Holds the reply to a mark call, taking the "result" integer from the JSON object through the
 * constructor marked for JSON binding.
 */
package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class MarkResponse extends ResponseBase {
    private int result;

    @JsonConstructor
    public MarkResponse(@JsonProperty("result") int result){
            this.result = result;    
    }

    public int getResult() {
            return this.result;
    }

}
