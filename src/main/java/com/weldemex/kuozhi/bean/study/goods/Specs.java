package com.weldemex.kuozhi.bean.study.goods;

import java.util.List;

/**
 * One spec of a goods item. targetId is the course or classroom it sells.
 */
public class Specs {

    private int id;
    private int targetId;
    private List<Service> services;

    public int getId() {
        return id;
    }

    public int getTargetId() {
        return targetId;
    }

    public List<Service> getServices() {
        return services;
    }

    /**
     * A service that comes with the spec, e.g. answering questions.
     */
    public static class Service {
        public String shortName;
    }
}
