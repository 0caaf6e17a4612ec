/*
 * Orders notice ids for NoticeFetchCallback's TreeMap: ascending when its order is "asc",
 * descending otherwise.
 */
package com.synono.game.sdk.bi;

import android.text.TextUtils;

import java.util.Comparator;

public class NoticeOrderComparator implements Comparator<Integer> {

    public final NoticeFetchCallback owner;

    public NoticeOrderComparator(NoticeFetchCallback owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Integer lhs, Integer rhs) {
        // A null or empty order falls through to descending.
        if (!TextUtils.isEmpty(owner.order) && owner.order.equals("asc")) {
            return lhs - rhs;
        }

        return rhs - lhs;
    }

}
