/*
 * Holds the one AppComponent in a static field; init must run before anything reads appComponent,
 * which is null until then.
 */
package com.talnoto.com.inject;

import com.talnoto.com.main.MyApplication;

public class Components {
    public static AppComponent appComponent;
    public static void init(MyApplication application){
        // 注意此处的命名规则是Dagger+前面Component接口的名字
        // 即定义Component接口时候，任意取名，编译之后就会多出一个Dagger开头的实现类
        appComponent= DaggerAppComponent.builder().appModule(new AppModule(application)).build();
    }

}
