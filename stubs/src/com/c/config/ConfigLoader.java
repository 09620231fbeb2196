/*
 * Stand-in for an online-config SDK type (the SDK can't be had). OnlineConfigStore only holds it.
 */
package com.c.config;

public class ConfigLoader {
}
