/*
 * Carries a score summary as a Serializable bean: a score and start date alongside lastScore and
 * lastStartDate, plus a list of per-item records held in the nested AchievementsScoreVoListDTO.
 * Both classes only store and return values. Nothing here computes, validates or parses them, so
 * dates stay as raw strings and scores stay as whatever Integer the caller set. Neither class
 * declares a serialVersionUID, so Java derives one from the class shape, and adding or removing a
 * field changes it.
 */
package com.galdara.itsg.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Every field is an object type, so an unset field reads back as null; unboxing getScore() or
 * getLastScore() into an int when nothing was set throws NullPointerException.
 */
public class MeritsChecksBean implements Serializable {

    /**
     * Kept as an unparsed String; no format is checked when it is set.
     */
    private String startDate;
    private Integer score;
    private Integer lastScore;
    private String lastStartDate;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * edits to the list show up in the bean. Java serialization of the bean succeeds only if the
     * list instance itself is serializable, as ArrayList is.
     */
    private List<AchievementsScoreVoListDTO> achievementsScoreVoList;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getLastScore() {
        return lastScore;
    }

    public void setLastScore(Integer lastScore) {
        this.lastScore = lastScore;
    }

    public String getLastStartDate() {
        return lastStartDate;
    }

    public void setLastStartDate(String lastStartDate) {
        this.lastStartDate = lastStartDate;
    }

    public List<AchievementsScoreVoListDTO> getAchievementsScoreVoList() {
        return achievementsScoreVoList;
    }

    public void setAchievementsScoreVoList(List<AchievementsScoreVoListDTO> achievementsScoreVoList) {
        this.achievementsScoreVoList = achievementsScoreVoList;
    }

    /**
     * Static, so it can be created and serialized without an outer MeritsChecksBean instance; it
     * implements Serializable itself because each element of the list is written along with the
     * outer bean.
     */
    public static class AchievementsScoreVoListDTO implements Serializable {

        private String id;
        private String achievementsId;
        private String name;
        private String contentType;
        /**
         * This item's own score, separate from the outer bean's score; nothing here ties the outer
         * value to a sum of these.
         */
        private Integer score;
        /**
         * All the count and score fields below are boxed Integers that default to null, not 0, so
         * a caller doing arithmetic on them must handle the unset case.
         */
        private Integer standardNum;
        private Integer exceedNum;
        /**
         * Held as a String while pointDeductionScore beside it is an Integer; the two are set
         * independently.
         */
        private String pointDeduction;
        private Integer actualNum;
        private Integer startScore;
        private Integer pointDeductionScore;
        private Integer fullScores;
        private Integer checkStatus;
        private Integer scoreQuota;
        private Integer actualScore;
        private Integer moreNum;
        private Integer lessNum;
        private Integer exceedTimes;
        private Integer nodeductionTimes;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAchievementsId() {
            return achievementsId;
        }

        public void setAchievementsId(String achievementsId) {
            this.achievementsId = achievementsId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public Integer getStandardNum() {
            return standardNum;
        }

        public void setStandardNum(Integer standardNum) {
            this.standardNum = standardNum;
        }

        public Integer getExceedNum() {
            return exceedNum;
        }

        public void setExceedNum(Integer exceedNum) {
            this.exceedNum = exceedNum;
        }

        public Integer getScore() {
            return score;
        }

        public void setScore(Integer score) {
            this.score = score;
        }

        public String getPointDeduction() {
            return pointDeduction;
        }

        public void setPointDeduction(String pointDeduction) {
            this.pointDeduction = pointDeduction;
        }

        public Integer getNodeductionTimes() {
            return nodeductionTimes;
        }

        public void setNodeductionTimes(Integer nodeductionTimes) {
            this.nodeductionTimes = nodeductionTimes;
        }

        public Integer getExceedTimes() {
            return exceedTimes;
        }

        public void setExceedTimes(Integer exceedTimes) {
            this.exceedTimes = exceedTimes;
        }

        public Integer getPointDeductionScore() {
            return pointDeductionScore;
        }

        public void setPointDeductionScore(Integer pointDeductionScore) {
            this.pointDeductionScore = pointDeductionScore;
        }

        public Integer getFullScores() {
            return fullScores;
        }

        public void setFullScores(Integer fullScores) {
            this.fullScores = fullScores;
        }

        public Integer getScoreQuota() {
            return scoreQuota;
        }

        public void setScoreQuota(Integer scoreQuota) {
            this.scoreQuota = scoreQuota;
        }

        public Integer getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(Integer checkStatus) {
            this.checkStatus = checkStatus;
        }

        public Integer getActualNum() {
            return actualNum;
        }

        public void setActualNum(Integer actualNum) {
            this.actualNum = actualNum;
        }

        public Integer getActualScore() {
            return actualScore;
        }

        public void setActualScore(Integer actualScore) {
            this.actualScore = actualScore;
        }

        public Integer getMoreNum() {
            return moreNum;
        }

        public void setMoreNum(Integer moreNum) {
            this.moreNum = moreNum;
        }

        public Integer getLessNum() {
            return lessNum;
        }

        public void setLessNum(Integer lessNum) {
            this.lessNum = lessNum;
        }

        public Integer getStartScore() {
            return startScore;
        }

        public void setStartScore(Integer startScore) {
            this.startScore = startScore;
        }
    }
}
