package top.rentelio.libshare;

public enum LoginTarget {

    Wechat("微信");

    final String name;

    LoginTarget(String name) {

        this.name = name;
    }

    String getName() {

        return name;
    }
}
