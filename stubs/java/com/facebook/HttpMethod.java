/* Stand-in for the Facebook SDK's HTTP method of a Graph request (the SDK can't be had). */
package com.facebook;

public enum HttpMethod {
    GET, POST, DELETE
}
