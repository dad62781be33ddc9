/*
 * Lets a data source factory hand out a StreamRouter.Sink.
 */
package com.nornelor.exoplayer2.upstream;

import com.nornelor.exoplayer2.StreamRouter;

public interface IAminoStreamableDataSourceFactory {
	public StreamRouter.Sink getStreamSink();
}
