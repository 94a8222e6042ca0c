/*
 * Builds CourseSetAPI through HttpUtils with no token header, and returns the member list
 * Observable composed with switch2Main.
 */
package com.weldemex.kuozhi.module.study.courseSet.dao.api;

import com.weldemex.kuozhi.bean.Member;
import com.weldemex.kuozhi.util.RxUtils;
import com.weldemex.kuozhi.util.http.HttpUtils;

import java.util.List;

import rx.Observable;

public class CourseSetAPIImpl {

    /**
     * start is sent as the offset query parameter.
     */
    public Observable<List<Member>> getCourseSetMembers(int courseSetId, int start, int limit) {
        return HttpUtils.getInstance()
                .createApi(CourseSetAPI.class)
                .getCourseSetMembers(courseSetId, start, limit)
                .compose(RxUtils.<List<Member>>switch2Main());
    }
}
