/*
 * Declares fixed key names for config time, report policy and online config, plus observer and
 * loader references that start unset.
 */
package com.c.config;

public class OnlineConfigStore {

    private final String lastConfigTimeKey = "last_config_time";
    private final String reportPolicyKey = "report_policy";
    private final String onlineConfigKey = "online_config";

    private ConfigObserver configObserver = null;
    private ConfigLoader configLoader = null;
}
