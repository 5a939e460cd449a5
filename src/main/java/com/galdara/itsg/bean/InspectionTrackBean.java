/*
 * Carries two nested lists of strings, trajectory and regionalScope, where each outer element is
 * an inner list. The length and contents of the inner lists are not checked. Both getters return
 * the stored list itself, or null if it was never set.
 */
package com.galdara.itsg.bean;

import java.io.Serializable;
import java.util.List;

public class InspectionTrackBean implements Serializable {

    private List<List<String>> trajectory;
    private List<List<String>> regionalScope;

    public List<List<String>> getRegionalScope() {
        return regionalScope;
    }

    public void setRegionalScope(List<List<String>> regionalScope) {
        this.regionalScope = regionalScope;
    }

    public List<List<String>> getTrajectory() {
        return trajectory;
    }

    public void setTrajectory(List<List<String>> trajectory) {
        this.trajectory = trajectory;
    }
}
