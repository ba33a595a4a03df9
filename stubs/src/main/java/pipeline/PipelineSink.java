// Replacement for the media pipeline's Sink type.
package pipeline;

public interface PipelineSink {
}
