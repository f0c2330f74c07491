/*
 * Orders files by last-modified time, oldest first by default or newest first when constructed
 * with false.
 */
package com.belnevia.ChangeModel2.other;

import java.io.File;
import java.util.Comparator;

public class ComparatorByLastModified implements Comparator<File> {
    int order = 1;
    public ComparatorByLastModified() {}
    public ComparatorByLastModified(boolean up) {
        if(!up) {
            order = -1;
        }
    }
    @Override
    public int compare(File file1, File file2) {
        long diff = file1.lastModified() - file2.lastModified();
        // Only the sign of the long difference is used, so large gaps never overflow an int; a
        // file 5000 ms newer returns order.
        if(diff > 0)
            return order;
        else if(diff == 0)
            return 0;
        else
            return -order;
    }
    @Override
    public boolean equals(Object obj){
        return true;
    }
}
