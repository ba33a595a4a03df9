// Replacement for a value-to-value transform callback, written from the project's calls.
package transform

interface ValueTransformer { fun apply(value: Any?): Any? }
