/*
 * Walks an array of search hits as a forward-only JDBC result set, keeping the column names and
 * geometry field name for subclasses and exposing the current hit's source map to them.
 */
package com.esri.sds.elasticsearch.jdbc;

import java.util.Map;

import org.elasticsearch.search.SearchHit;
import org.h2.tools.SimpleResultSet;

/** Result set over search hits; H2's SimpleResultSet supplies the rest of ResultSet. */
public class ElasticsearchQueryResultSet extends SimpleResultSet {

    private final SearchHit[] hits;
    private int current = -1;
    protected final String[] fields;
    protected final String geometryFieldName;

    public ElasticsearchQueryResultSet(SearchHit[] hits, String[] fields, String geometryFieldName) {
        this.hits = hits;
        this.fields = fields;
        this.geometryFieldName = geometryFieldName;
    }

    @Override
    public boolean next() {
        // The cursor starts at -1, so the first call moves to hit 0; past the end it keeps
        // returning false.
        return ++current < hits.length;
    }

    protected Map getSource() {
        // Valid only after next() has returned true.
        return hits[current].getSourceAsMap();
    }
}
