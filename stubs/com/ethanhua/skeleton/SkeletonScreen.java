// Stand-in for the Skeleton library (com.ethanhua:skeleton is not served by Maven Central).
package com.ethanhua.skeleton;

public interface SkeletonScreen {

    void show();

    void hide();
}
