/*
 * Holds six groups of integer counts, each in its own static nested class with plain getters and
 * setters. The outer object only stores references to these groups. A group that was never set
 * stays null, so callers must check it before reading its counts, while any count never set reads
 * as 0. No setter checks its value, and nothing relates the groups to one another.
 */
package com.galdara.itsg.bean;

public class DataCenterBean {

    /**
     * Each of the six group references starts as null and changes only through its setter.
     */
    private YardDataBean yardData;
    private SpecialDetailDataBean specialDetailData;
    private ResidentDataBean residentData;
    private YardDetailDataBean yardDetailData;
    private SpecialDataBean specialData;
    /**
     * gridData holds only one count but is still a nested object, so reading it takes two steps
     * and a null check.
     */
    private GridDataBean gridData;

    /**
     * Returns the stored reference itself, so changes made through it show up in this object.
     */
    public YardDataBean getYardData() {
        return yardData;
    }

    /**
     * Stores the given object without copying it, so the caller and this bean share the same
     * YardDataBean.
     */
    public void setYardData(YardDataBean yardData) {
        this.yardData = yardData;
    }

    public SpecialDetailDataBean getSpecialDetailData() {
        return specialDetailData;
    }

    public void setSpecialDetailData(SpecialDetailDataBean specialDetailData) {
        this.specialDetailData = specialDetailData;
    }

    public ResidentDataBean getResidentData() {
        return residentData;
    }

    public void setResidentData(ResidentDataBean residentData) {
        this.residentData = residentData;
    }

    public YardDetailDataBean getYardDetailData() {
        return yardDetailData;
    }

    public void setYardDetailData(YardDetailDataBean yardDetailData) {
        this.yardDetailData = yardDetailData;
    }

    public SpecialDataBean getSpecialData() {
        return specialData;
    }

    public void setSpecialData(SpecialDataBean specialData) {
        this.specialData = specialData;
    }

    public GridDataBean getGridData() {
        return gridData;
    }

    /**
     * Replaces the whole group reference. Passing null clears it, and later getGridData calls
     * return null.
     */
    public void setGridData(GridDataBean gridData) {
        this.gridData = gridData;
    }

    /**
     * Two independent counts. Neither setter relates roomNum to yardNum, so a room count larger or
     * smaller than the yard count is kept as given.
     */
    public static class YardDataBean {

        private int yardNum;
        private int roomNum;

        public int getYardNum() {
            return yardNum;
        }

        /**
         * The int setters store any value, including negatives, and because the fields are int,
         * totals above 2147483647 cannot be held.
         */
        public void setYardNum(int yardNum) {
            this.yardNum = yardNum;
        }

        public int getRoomNum() {
            return roomNum;
        }

        public void setRoomNum(int roomNum) {
            this.roomNum = roomNum;
        }
    }

    /**
     * Nineteen independent int counts under the shortened names shown. Each has one getter and one
     * setter, and nothing sums or checks them.
     */
    public static class SpecialDetailDataBean {

        /**
         * All nineteen fields start at 0, so an unset count cannot be told apart from one set to
         * 0.
         */
        private int cjry;
        private int ldrk;
        private int lset;
        private int xfzdry;
        /**
         * This zdqsn is separate from the field of the same name in SpecialDataBean; setting one
         * never changes the other.
         */
        private int zdqsn;
        private int jwry;
        private int azb;
        private int jr;
        private int fdry;
        private int tjry;
        private int xdry;
        private int jsbry;
        private int sjry;
        private int kclr;
        private int sqjzry;
        private int qkry;
        private int szry;
        private int zsry;
        private int tyjr;

        public int getCjry() {
            return cjry;
        }

        public void setCjry(int cjry) {
            this.cjry = cjry;
        }

        public int getLdrk() {
            return ldrk;
        }

        public void setLdrk(int ldrk) {
            this.ldrk = ldrk;
        }

        public int getLset() {
            return lset;
        }

        public void setLset(int lset) {
            this.lset = lset;
        }

        public int getXfzdry() {
            return xfzdry;
        }

        public void setXfzdry(int xfzdry) {
            this.xfzdry = xfzdry;
        }

        public int getZdqsn() {
            return zdqsn;
        }

        public void setZdqsn(int zdqsn) {
            this.zdqsn = zdqsn;
        }

        public int getJwry() {
            return jwry;
        }

        public void setJwry(int jwry) {
            this.jwry = jwry;
        }

        public int getAzb() {
            return azb;
        }

        public void setAzb(int azb) {
            this.azb = azb;
        }

        public int getJr() {
            return jr;
        }

        public void setJr(int jr) {
            this.jr = jr;
        }

        public int getFdry() {
            return fdry;
        }

        public void setFdry(int fdry) {
            this.fdry = fdry;
        }

        public int getTjry() {
            return tjry;
        }

        public void setTjry(int tjry) {
            this.tjry = tjry;
        }

        public int getXdry() {
            return xdry;
        }

        public void setXdry(int xdry) {
            this.xdry = xdry;
        }

        public int getJsbry() {
            return jsbry;
        }

        public void setJsbry(int jsbry) {
            this.jsbry = jsbry;
        }

        public int getSjry() {
            return sjry;
        }

        public void setSjry(int sjry) {
            this.sjry = sjry;
        }

        public int getKclr() {
            return kclr;
        }

        public void setKclr(int kclr) {
            this.kclr = kclr;
        }

        public int getSqjzry() {
            return sqjzry;
        }

        public void setSqjzry(int sqjzry) {
            this.sqjzry = sqjzry;
        }

        public int getQkry() {
            return qkry;
        }

        public void setQkry(int qkry) {
            this.qkry = qkry;
        }

        public int getSzry() {
            return szry;
        }

        public void setSzry(int szry) {
            this.szry = szry;
        }

        public int getZsry() {
            return zsry;
        }

        public void setZsry(int zsry) {
            this.zsry = zsry;
        }

        public int getTyjr() {
            return tyjr;
        }

        public void setTyjr(int tyjr) {
            this.tyjr = tyjr;
        }
    }

    /**
     * Three independent counts, hj, ld and jw, each starting at 0.
     */
    public static class ResidentDataBean {

        private int hj;
        private int ld;
        private int jw;

        public int getHj() {
            return hj;
        }

        public void setHj(int hj) {
            this.hj = hj;
        }

        public int getLd() {
            return ld;
        }

        public void setLd(int ld) {
            this.ld = ld;
        }

        public int getJw() {
            return jw;
        }

        public void setJw(int jw) {
            this.jw = jw;
        }
    }

    /**
     * Eight independent counts. Nothing checks that they add up to any total held elsewhere, such
     * as yardNum in YardDataBean.
     */
    public static class YardDetailDataBean {

        private int zz;
        private int jz;
        private int sc;
        private int qt;
        private int bg;
        private int ck;
        private int gsy;
        private int jy;

        public int getZz() {
            return zz;
        }

        public void setZz(int zz) {
            this.zz = zz;
        }

        public int getJz() {
            return jz;
        }

        public void setJz(int jz) {
            this.jz = jz;
        }

        public int getSc() {
            return sc;
        }

        public void setSc(int sc) {
            this.sc = sc;
        }

        public int getQt() {
            return qt;
        }

        public void setQt(int qt) {
            this.qt = qt;
        }

        public int getBg() {
            return bg;
        }

        public void setBg(int bg) {
            this.bg = bg;
        }

        public int getCk() {
            return ck;
        }

        public void setCk(int ck) {
            this.ck = ck;
        }

        public int getGsy() {
            return gsy;
        }

        public void setGsy(int gsy) {
            this.gsy = gsy;
        }

        public int getJy() {
            return jy;
        }

        public void setJy(int jy) {
            this.jy = jy;
        }
    }

    /**
     * Five counts. Its zdqsn is stored apart from the SpecialDetailDataBean field of the same
     * name, so the two can hold different values.
     */
    public static class SpecialDataBean {

        private int zdlkry;
        private int zdqsn;
        private int zdgkry;
        private int qttsry;
        private int zdgary;

        public int getZdlkry() {
            return zdlkry;
        }

        public void setZdlkry(int zdlkry) {
            this.zdlkry = zdlkry;
        }

        public int getZdqsn() {
            return zdqsn;
        }

        public void setZdqsn(int zdqsn) {
            this.zdqsn = zdqsn;
        }

        public int getZdgkry() {
            return zdgkry;
        }

        public void setZdgkry(int zdgkry) {
            this.zdgkry = zdgkry;
        }

        public int getQttsry() {
            return qttsry;
        }

        public void setQttsry(int qttsry) {
            this.qttsry = qttsry;
        }

        public int getZdgary() {
            return zdgary;
        }

        public void setZdgary(int zdgary) {
            this.zdgary = zdgary;
        }
    }

    /**
     * A single count, gridNum, starting at 0 until setGridNum is called.
     */
    public static class GridDataBean {

        private int gridNum;

        public int getGridNum() {
            return gridNum;
        }

        /**
         * Overwrites the previous count with no accumulation, so calling it twice keeps only the
         * second value.
         */
        public void setGridNum(int gridNum) {
            this.gridNum = gridNum;
        }
    }
}
