// Replacement for the media pipeline's Stage type.
package pipeline;

public interface PipelineStage {
}
