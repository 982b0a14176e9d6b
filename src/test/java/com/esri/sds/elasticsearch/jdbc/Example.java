/*
 * Command-line demo that turns each stdin line of JSON into a search hit, then prints one
 * tab-separated line per row, writing points as x, y and z joined by spaces.
 */
package com.esri.sds.elasticsearch.jdbc;

import com.esri.core.geometry.Point;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import org.elasticsearch.common.bytes.BytesArray;
import org.elasticsearch.search.SearchHit;

public class Example {

    public static void main(String[] args) throws Exception {
        SearchHit[] hits = new BufferedReader(new InputStreamReader(System.in)).lines()
                .map(json -> new SearchHit(0).sourceRef(new BytesArray(json))).toArray(SearchHit[]::new);
        // The first argument names the geometry field and the rest are the columns, so at least
        // one argument is required.
        String[] fields = Arrays.copyOfRange(args, 1, args.length);
        var rs = new ElasticsearchGeopointQueryResultSet(hits, fields, args[0]);
        while (rs.next()) {
            for (int i = 1; i <= fields.length; i++) {
                Object v = rs.getObject(i);
                if (v instanceof Point p) {
                    v = p.getX() + " " + p.getY() + " " + p.getZ();
                }
                // The last column ends the row with a newline instead of a tab.
                System.out.print(v + (i < fields.length ? "\t" : "\n"));
            }
        }
    }
}
