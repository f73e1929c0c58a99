/*
 * Two counters that arrive as strings; CounselorFragment puts hkeeperNum into text_people_num and
 * hkeeperSolve into text_solve_num without parsing either.
 */
package com.galladex.product.news.bean;

public class HKeeperBean {


    private String hkeeperNum;
    private String hkeeperSolve;

    public String getHkeeperNum() {
        return hkeeperNum;
    }

    public void setHkeeperNum(String hkeeperNum) {
        this.hkeeperNum = hkeeperNum;
    }

    public String getHkeeperSolve() {
        return hkeeperSolve;
    }

    public void setHkeeperSolve(String hkeeperSolve) {
        this.hkeeperSolve = hkeeperSolve;
    }
}
