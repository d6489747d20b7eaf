/*
 * A category row; AdapterTest expects the selected one on white and the others gray.
 */
package com.mirorix.calligraphy.bean;

public class CotentFragmentLeftBean {
    public String title;
    public boolean isSelect;
}
