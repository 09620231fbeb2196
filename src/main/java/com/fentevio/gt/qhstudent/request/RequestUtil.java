/*
 * Builds the common envelope that each task here sends: clientSID from the application data, plus
 * the operation parameters under "Body".
 */
package com.fentevio.gt.qhstudent.request;

import com.fentevio.gt.qhstudent.entity.ApplicationData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求参数的规格
 */
public class RequestUtil {

    public static JSONObject buildRequest(ApplicationData applicationData, JSONObject body) {
        JSONObject result = new JSONObject();
        try {
            result.put("clientSID", applicationData.getmClientSID());
            // With a null body, as CityListTask passes, org.json's put removes the mapping, so the
            // envelope then has no "Body" key at all.
            result.put("Body", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
