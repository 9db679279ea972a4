/*
 * Builds a ResourceRequest from a load's model, signature, target size, per-class transformations,
 * resource and transcode classes and options, passing each through in the same order. Every call
 * makes a new request.
 */
package unnamed;

import java.util.Map;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Transformation;

public class RequestFactory {

    public ResourceRequest createRequest(
            Object model,
            Key signature,
            int width,
            int height,
            Map<Class<?>, Transformation<?>> transformations,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            Options options
    ) {
        return new ResourceRequest(
                model,
                signature,
                width,
                height,
                transformations,
                resourceClass,
                transcodeClass,
                options
        );
    }
}
