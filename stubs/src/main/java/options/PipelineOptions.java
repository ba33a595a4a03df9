// Replacement for the media pipeline's options type.
package options;

public interface PipelineOptions {
}
