/*
 * Declares an AspectJ aspect class with no pointcuts or advice.
 */
package com.obmemex.nowtv.aop

import org.aspectj.lang.annotation.Aspect

@Aspect
class NotLoginAspect
