// Replacement for the media extractor's ID3 frame-id filter, written from the project's calls.
package frames

interface FrameIdFilter { fun b(major: Int, c1: Int, c2: Int, c3: Int, c4: Int): Boolean }
