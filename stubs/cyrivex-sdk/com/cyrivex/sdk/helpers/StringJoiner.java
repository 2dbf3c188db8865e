/*
 * Stand-in for the CyriVex analytics SDK's helper: joins the parts with the delimiter.
 */
package com.cyrivex.sdk.helpers;

import java.util.List;

public class StringJoiner {

    private final String delimiter;
    private final List<String> parts;

    public StringJoiner(String delimiter, List<String> parts) {
        this.delimiter = delimiter;
        this.parts = parts;
    }

    public String joined() {
        return String.join(delimiter, parts);
    }
}
