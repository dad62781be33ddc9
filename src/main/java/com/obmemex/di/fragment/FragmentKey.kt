package com.obmemex.di.fragment

import androidx.fragment.app.Fragment
import dagger.MapKey
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.reflect.KClass

/**
 * Map-key annotation for multi-binding [Fragment] providers.
 *
 * <p>Apply on a Dagger {@code @Binds @IntoMap} declaration to register a
 * Fragment provider keyed by the target Fragment's {@link Class}. Used by
 * {@link DefaultFragmentFactory} to inject dependencies
 * through Fragment constructors.</p>
 */
@Retention(AnnotationRetention.RUNTIME)
@MapKey
annotation class FragmentKey(val value: KClass<out Fragment>)
