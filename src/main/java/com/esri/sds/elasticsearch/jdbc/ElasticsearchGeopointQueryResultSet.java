/*
 * Presents Elasticsearch search hits as a JDBC ResultSet in which the configured geometry column
 * of the current hit's source map (from getSource()) comes back as an Esri Point. Array, object
 * and string geo-point forms are converted, and every other column is returned as stored.
 * getObject(int) maps a JDBC column index to a field name and then delegates to getObject(String).
 */
package com.esri.sds.elasticsearch.jdbc;

import com.esri.core.geometry.Point;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;

import org.elasticsearch.search.SearchHit;

public class ElasticsearchGeopointQueryResultSet extends ElasticsearchQueryResultSet implements ResultSet {

    public ElasticsearchGeopointQueryResultSet(SearchHit[] hits, String[] fields, String geometryFieldName) {
        super(hits, fields, geometryFieldName);
    }

    @Override
    public Object getObject(String columnLabel) throws SQLException {
        Object geomFieldValue = null;
        Map fieldMap = getSource();
        // Only the column whose label equals geometryFieldName is converted; a null columnLabel
        // throws NullPointerException here.
        if (columnLabel.equals(geometryFieldName)) {
            Object geomBufferValue = fieldMap.get(columnLabel);

            // In arrays, longitude comes first
            if (geomBufferValue != null) {
                if (geomBufferValue instanceof ArrayList) {
                    ArrayList coords = (ArrayList) geomBufferValue;
                    // A two-element list gives a 2D point, for example [-117.2, 34.1] gives
                    // x=-117.2 and y=34.1; any other size is read as [lon, lat, z].
                    if (coords.size() == 2) {
                        // Array order is [lon, lat], so index 0 becomes x; elements must be numbers.
                        geomFieldValue = new Point(((Number) coords.get(0)).doubleValue(), ((Number) coords.get(1)).doubleValue());
                    } else {
                        geomFieldValue = new Point(((Number) coords.get(0)).doubleValue(), ((Number) coords.get(1)).doubleValue(), ((Number) coords.get(2)).doubleValue());
                    }
                }
                // In objects, "lat" and "lon" are keys
                else if (geomBufferValue instanceof Map) {
                    Map coords = (Map) geomBufferValue;
                    // The "lon" key becomes x and "lat" becomes y.
                    geomFieldValue = new Point(((Number) coords.get("lon")).doubleValue(), ((Number) coords.get("lat")).doubleValue());
                }
                // In strings, latitude comes first, then longitude
                else {
                    // Parts are latitude first, so "34.1, -117.2" gives y=34.1 and x=-117.2; a
                    // value that is not a String throws ClassCastException.
                    String[] coordPair = ((String) geomBufferValue).split(",");
                    if (coordPair != null && coordPair.length == 2) {
                        double y = Double.parseDouble(coordPair[0].trim());
                        double x = Double.parseDouble(coordPair[1].trim());
                        geomFieldValue = new Point(x, y);
                    } else {
                        // Any part count other than two reads three parts, and the third becomes
                        // z.
                        double y = Double.parseDouble(coordPair[0].trim());
                        double x = Double.parseDouble(coordPair[1].trim());
                        double z = Double.parseDouble(coordPair[2].trim());
                        geomFieldValue = new Point(x, y, z);

                    }
                }
            }
        } else {
            // Non-geometry columns come straight from the source map, so a missing key yields
            // null.
            geomFieldValue = fieldMap.get(columnLabel);
        }

        return geomFieldValue;
    }

    @Override
    public Object getObject(int columnIndex) throws SQLException {
        // JDBC indexes start at 1, so index 1 reads fields[0].
        String colLabel = fields[columnIndex - 1];
        return getObject(colLabel);
    }


}
