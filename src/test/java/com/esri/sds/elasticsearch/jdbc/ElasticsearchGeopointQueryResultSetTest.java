/*
 * Builds search hits from JSON source strings and reads them back through next() and getObject,
 * checking that the geometry field comes out as a Point and that other fields can be read by label
 * or by 1-based index.
 */
package com.esri.sds.elasticsearch.jdbc;

import static org.junit.Assert.*;

import com.esri.core.geometry.Point;
import org.elasticsearch.common.bytes.BytesArray;
import org.elasticsearch.search.SearchHit;
import org.junit.Test;

public class ElasticsearchGeopointQueryResultSetTest {

    /**
     * Columns are fixed as name then g, with g as the geometry field.
     */
    private static ElasticsearchGeopointQueryResultSet read(String... sources) {
        SearchHit[] hits = new SearchHit[sources.length];
        for (int i = 0; i < hits.length; i++) {
            hits[i] = new SearchHit(i).sourceRef(new BytesArray(sources[i]));
        }
        return new ElasticsearchGeopointQueryResultSet(hits, new String[] {"name", "g"}, "g");
    }

    private static void assertNextPoint(ElasticsearchGeopointQueryResultSet rs, double z) throws Exception {
        assertTrue(rs.next());
        Point p = (Point) rs.getObject("g");
        // Compares exactly with delta 0, and assertArrayEquals counts NaN as equal to NaN, which
        // is how a 2D point's missing z is checked.
        assertArrayEquals(new double[] {-71.3, 41.1, z}, new double[] {p.getX(), p.getY(), p.getZ()}, 0);
    }

    @Test
    public void readsArraysAsLonLatAndStringsAsLatLon() throws Exception {
        // Five encodings of one place. Arrays are [lon, lat, z], strings are "lat,lon,z" with
        // optional spaces, and objects carry lat and lon. Each must give x -71.3 and y 41.1.
        var rs = read("{\"g\":[-71.3,41.1]}", "{\"g\":[-71.3,41.1,5]}",
                "{\"g\":\"41.1,-71.3\"}", "{\"g\":\"41.1, -71.3, 5\"}",
                "{\"g\":{\"lat\":41.1,\"lon\":-71.3}}");
        // Only the inputs with a third value give z 5; the rest are 2D with z NaN.
        assertNextPoint(rs, Double.NaN);
        assertNextPoint(rs, 5);
        assertNextPoint(rs, Double.NaN);
        assertNextPoint(rs, 5);
        assertNextPoint(rs, Double.NaN);
    }

    @Test
    public void readsOtherColumnsByLabelAndIndex() throws Exception {
        var rs = read("{\"name\":\"a\"}");
        assertTrue(rs.next());
        assertEquals("a", rs.getObject("name"));
        assertEquals("a", rs.getObject(1));
        // Index 2 is the geometry column g, absent from this source, so it reads null.
        assertNull(rs.getObject(2));
        assertFalse(rs.next());
    }
}
