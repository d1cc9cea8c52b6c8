/*
 * Collects NaipsFileablePlan entries as numbered stages and can mark every stage as cancelled.
 */
package com.dalrenex.marvin.naips;

import java.util.ArrayList;
import java.util.List;

class FlightNotification {

    List<Stage> stages = new ArrayList<>();

    public void addStage(NaipsFileablePlan plan) {
        Stage stage = new Stage(plan);
        // Stage numbers are 1-based strings derived from the list size before adding, so the first
        // plan becomes "1" and the second "2".
        stage.setStage(Integer.toString(stages.size() + 1));
        stages.add(stage);
    }

    public void cancelAllStages() {
        for (Stage stage : stages) {
            stage.setCancel(true);
        }
    }

    public List<Stage> getStages() {
        return stages;
    }
}
