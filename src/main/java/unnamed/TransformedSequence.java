/*
 * Lazy mapping view over a Kotlin Sequence. Each iterator call opens a fresh iterator on the
 * source and applies the transformer to one element per next. Nothing is computed or cached ahead
 * of use, and every traversal reruns the transformer.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class TransformedSequence<T, R> implements Sequence<R> {
  public final ResultFunction<T, R> transformer;
  
  public final Sequence<T> source;

  @Override
  public Iterator<R> iterator() {
    final class TransformingIterator implements Iterator<R>, KMappedMarker {
      /**
       * Per-iterator source cursor. hasNext and next forward to it, so exhaustion and its
       * exceptions come from the source.
       */
      public final Iterator<T> iterator = source.iterator();

      @Override
      public R next() {
        return transformer.apply(iterator.next());
      }

      @Override
      public boolean hasNext() {
        return iterator.hasNext();
      }

      @Override
      public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      }
    }
    return new TransformingIterator();
  }

  public TransformedSequence(Sequence<? extends T> sequence,
         ResultFunction<? super T, ? extends R> transformer) {
    if (sequence == null) {
      Preconditions.checkNotNullParameter("sequence");
      throw null;
    }
    if (transformer == null) {
      Preconditions.checkNotNullParameter("transformer");
      throw null;
    }
    this.source = (Sequence<T>) sequence;
    this.transformer = (ResultFunction<T, R>) transformer;
  }
}
