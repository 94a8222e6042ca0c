/*
 * Share platforms, each carrying a Chinese display label returned by getName and a number from 1
 * to 5 returned by getValue.
 */
package top.rentelio.libshare;

public enum  ShareTarget {

    WeiChat("微信", 1),
    WeiChatMoments("朋友圈", 2),
    QQ("QQ", 3),
    QZone("QQ空间", 4),
    Weibo("微博", 5);

    final String name;
    final int val;

    ShareTarget(String name, int val) {

        this.name = name;
        this.val = val;
    }

    String getName() {

        return name;
    }

    int getValue() {

        return val;
    }
}
