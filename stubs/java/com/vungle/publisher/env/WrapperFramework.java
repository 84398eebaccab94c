/* Stand-in for the Vungle SDK 3.3.5 (an ad service no registry serves): the wrapping engine. */
package com.vungle.publisher.env;

public enum WrapperFramework {
    cocos2dx
}
