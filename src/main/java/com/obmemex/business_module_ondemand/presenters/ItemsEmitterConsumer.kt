package com.obmemex.business_module_ondemand.presenters

import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarywidget.model.MovieList
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Consumer

/**
 * Consumer: A functional interface (callback) that accepts a single value.
 *
 * Desc: create consumer to set the successful result value (parameters which they can consume)
 *
 */
internal class ItemsEmitterConsumer(private val emitter: ObservableEmitter<Any>) :
    Consumer<ArrayList<MovieList.Item>> {

    override fun accept(rep: ArrayList<MovieList.Item>) {
        PccwLogger.ii("Finally display Rented view: " + rep.size)
        // Pushes the list to the outer emitter without completing it. The list may be empty when
        // no detail entries came back.
        emitter.onNext(rep)
    }

}
