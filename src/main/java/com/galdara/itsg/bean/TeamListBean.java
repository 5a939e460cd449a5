/*
 * Describes a team: a center name with its onOffLineThan, a team-level list of users, and a list
 * of grids, each with its own name, onOffLineThan and user list. Users at both levels share the
 * fields of TeamUserVoListBean, because the grid-level type extends it without adding anything.
 * Only the open flag of a grid has a setter; every other field is read-only.
 */
package com.galdara.itsg.bean;

import java.util.List;

public class TeamListBean {

    /**
     * Read-only, like every field except a grid's open flag.
     */
    private String centerName;
    private String onOffLineThan;
    /**
     * A list at the team level; each grid in ranksGridVos also carries its own user list.
     */
    private List<TeamUserVoListBean> teamUserVoList;
    private List<RanksGridVosBean> ranksGridVos;

    public String getCenterName() {
        return centerName;
    }

    public String getOnOffLineThan() {
        return onOffLineThan;
    }

    public List<TeamUserVoListBean> getTeamUserVoList() {
        return teamUserVoList;
    }

    public List<RanksGridVosBean> getRanksGridVos() {
        return ranksGridVos;
    }

    public static class TeamUserVoListBean {

        private int id;
        private String name;
        private String photo;
        private String userState;
        /**
         * Kept as text; no coordinates are parsed here.
         */
        private String currentLocation;
        private String sex;
        /**
         * Kept as text and not parsed here.
         */
        private String onOffLineThan;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public String getUserState() {
            return userState;
        }

        public String getCurrentLocation() {
            return currentLocation;
        }

        public String getSex() {
            return sex;
        }

        public String getOnOffLineThan() {
            return onOffLineThan;
        }
    }

    /**
     * open is a local flag: whether the grid's member list is unfolded.
     */
    public static class RanksGridVosBean {

        private String gridName;
        private String onOffLineThan;
        private List<TeamUserVoListBeanX> teamUserVoList;
        /**
         * Starts false, so every grid begins folded until setOpen(true) is called.
         */
        private boolean open;

        public String getGridName() {
            return gridName;
        }

        public String getOnOffLineThan() {
            return onOffLineThan;
        }

        public List<TeamUserVoListBeanX> getTeamUserVoList() {
            return teamUserVoList;
        }

        public boolean isOpen() {
            return open;
        }

        /**
         * Changes this instance in place, so every holder of the same object sees the new state.
         */
        public void setOpen(boolean open) {
            this.open = open;
        }

        /**
         * A member of the grid: the same fields as TeamUserVoListBean.
         */
        public static class TeamUserVoListBeanX extends TeamUserVoListBean {
        }
    }
}
