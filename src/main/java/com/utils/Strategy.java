package com.utils;

/**
 * The ad strategy from the switch server: result 1 allows TT, priority 0 puts GDT first,
 * strategy "B" adds the interstitial timer, adCount 1 shows both networks at once.
 */
public class Strategy {
    private int result;
    private int priority;
    private String strategy;
    private int adCount;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public int getAdCount() {
        return adCount;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }
}
