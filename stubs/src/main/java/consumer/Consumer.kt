// Replacement for a value consumer callback, written from the project's calls.
package consumer

interface ValueConsumer { fun accept(value: Any?) }
