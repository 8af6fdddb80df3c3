/*
 * Holds loosely typed values: twenty String slots, one int slot, a list of strings and two nested
 * lists of the same type. Each has a plain getter and setter, with no validation. The adapters
 * here read javabean2 through javabean7 as the display text for plan rows. Because the class
 * implements Serializable, an instance can be written with Java serialization, which succeeds only
 * if every object it reaches, including the lists stored in list1 and list2, is serializable too.
 */
package com.project.education.wisdom.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 通用的JavaBean层。
 */
public class JavaBean implements Serializable {

    /**
     * Unset String slots stay null, and a reader that concatenates one, as the list adapter does
     * with javabean2 and javabean4, shows the text null.
     */
    private String javabean1,javabean4,javabean7,javabean8,javabean9,javabean10,javabean11,javabean12,javabean13,
    javabean14,javabean15,javabean16,javabean17,javabean18,javabean19,javabean20;
    private String javabean2,javabean3,javabean5,javabean6;
    /**
     * As a primitive, javabean21 reads 0 rather than null when it was never set.
     */
    private int javabean21;
    /**
     * list is declared as ArrayList, which is Serializable, while list1 and list2 are declared as
     * List and depend on whatever implementation the caller stores.
     */
    private ArrayList<String> list;
    /**
     * These hold nested beans, so a bean can form a tree that serialization walks recursively.
     */
    private List<JavaBean> list1,list2;

    public String getJavabean14() {
        return javabean14;
    }

    public void setJavabean14(String javabean14) {
        this.javabean14 = javabean14;
    }

    public String getJavabean15() {
        return javabean15;
    }

    public void setJavabean15(String javabean15) {
        this.javabean15 = javabean15;
    }

    public String getJavabean16() {
        return javabean16;
    }

    public void setJavabean16(String javabean16) {
        this.javabean16 = javabean16;
    }

    public String getJavabean17() {
        return javabean17;
    }

    public void setJavabean17(String javabean17) {
        this.javabean17 = javabean17;
    }

    public String getJavabean18() {
        return javabean18;
    }

    public void setJavabean18(String javabean18) {
        this.javabean18 = javabean18;
    }

    public String getJavabean19() {
        return javabean19;
    }

    public void setJavabean19(String javabean19) {
        this.javabean19 = javabean19;
    }

    public String getJavabean20() {
        return javabean20;
    }

    public void setJavabean20(String javabean20) {
        this.javabean20 = javabean20;
    }

    public int getJavabean21() {
        return javabean21;
    }

    public void setJavabean21(int javabean21) {
        this.javabean21 = javabean21;
    }

    /**
     * Returns the stored reference itself, so a caller that modifies the result changes this bean.
     */
    public List<JavaBean> getList1() {
        return list1;
    }

    /**
     * Stores the caller's list without copying it.
     */
    public void setList1(List<JavaBean> list1) {
        this.list1 = list1;
    }

    public List<JavaBean> getList2() {
        return list2;
    }

    public void setList2(List<JavaBean> list2) {
        this.list2 = list2;
    }

    public ArrayList<String> getList() {
        return list;
    }

    public void setList(ArrayList<String> list) {
        this.list = list;
    }

    public String getJavabean1() {
        return javabean1;
    }

    public void setJavabean1(String javabean1) {
        this.javabean1 = javabean1;
    }

    /**
     * The list adapter shows this value with 天 appended.
     */
    public String getJavabean2() {
        return javabean2;
    }

    public void setJavabean2(String javabean2) {
        this.javabean2 = javabean2;
    }

    /**
     * Both adapters show this value as the current price.
     */
    public String getJavabean3() {
        return javabean3;
    }

    public void setJavabean3(String javabean3) {
        this.javabean3 = javabean3;
    }

    public String getJavabean4() {
        return javabean4;
    }

    public void setJavabean4(String javabean4) {
        this.javabean4 = javabean4;
    }


    public String getJavabean5() {
        return javabean5;
    }

    public void setJavabean5(String javabean5) {
        this.javabean5 = javabean5;
    }

    /**
     * The RecyclerView adapter switches on this value, so it must be non-null for beans shown
     * there.
     */
    public String getJavabean6() {
        return javabean6;
    }

    public void setJavabean6(String javabean6) {
        this.javabean6 = javabean6;
    }

    /**
     * Shown unchanged as the old price in the RecyclerView rows.
     */
    public String getJavabean7() {
        return javabean7;
    }

    public void setJavabean7(String javabean7) {
        this.javabean7 = javabean7;
    }

    public String getJavabean8() {
        return javabean8;
    }

    public void setJavabean8(String javabean8) {
        this.javabean8 = javabean8;
    }

    public String getJavabean9() {
        return javabean9;
    }

    public void setJavabean9(String javabean9) {
        this.javabean9 = javabean9;
    }

    public String getJavabean10() {
        return javabean10;
    }

    public void setJavabean10(String javabean10) {
        this.javabean10 = javabean10;
    }

    public String getJavabean11() {
        return javabean11;
    }

    public void setJavabean11(String javabean11) {
        this.javabean11 = javabean11;
    }

    public String getJavabean12() {
        return javabean12;
    }

    public void setJavabean12(String javabean12) {
        this.javabean12 = javabean12;
    }

    public String getJavabean13() {
        return javabean13;
    }

    public void setJavabean13(String javabean13) {
        this.javabean13 = javabean13;
    }
}
