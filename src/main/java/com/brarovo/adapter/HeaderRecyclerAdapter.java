/*
 * Lets an adapter report its leading header rows and which positions they occupy.
 */
package com.brarovo.adapter;

public interface HeaderRecyclerAdapter {

    boolean hasHeader();
    int getHeaderCount();
    boolean isHeaderPosition(int position);
}
