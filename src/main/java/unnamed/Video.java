/*
 * Models a video as Media plus a nullable duration and maps it to and from JSON with Dropbox Stone
 * serializers. VideoSerializer writes a "video" tag and then each non-null field under its
 * snake_case key. On reading, it accepts the fields in any order and skips unknown keys.
 * toJsonString and toString both use the shared INSTANCE, in pretty and compact form respectively.
 * equals compares all four fields by value, and hashCode mixes duration into Media's hash.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;

import com.dropbox.core.stone.StoneDeserializerLogger;
import com.dropbox.core.stone.StoneSerializers;
import com.dropbox.core.stone.StructSerializer;

public class Video extends Media
{
    //----------------------------------------------------------------------
    //    INSTANCE MEMBERS
    //----------------------------------------------------------------------

    public final Long duration;

    //----------------------------------------------------------------------
    //    CONSTRUCTORS
    //----------------------------------------------------------------------

    public Video(
        Dimensions dimensions,
        Location2 location,
        Date timeTaken,
        Long duration)
    {
        super(dimensions, location, timeTaken);

        this.duration = duration;
    }

    public Video()
    {
        // Sets every field to null, in which case the serializer writes only the tag.
        super(null, null, null);

        duration = null;
    }

    //----------------------------------------------------------------------
    //    INSTANCE METHODS
    //----------------------------------------------------------------------

    @Override
    public String toJsonString()
    {
        return VideoSerializer.INSTANCE.serialize(this, true);
    }

    @Override
    public boolean equals(Object object)
    {
        if (object == this) return true;
        if (object == null) return false;

        // Requires an exact class match, so an instance of any subclass never equals a Video.
        if (object.getClass().equals(Video.class))
        {
            Video model = (Video)object;

            // Each pair counts as equal when both are the same reference, including both null, or
            // when the left side is non-null and equals the right.
            return
                (dimensions == model.dimensions
                    || (dimensions != null && dimensions.equals(model.dimensions)))
                && (location == model.location
                    || (location != null && location.equals(model.location)))
                && (timeTaken == model.timeTaken
                    || (timeTaken != null && timeTaken.equals(model.timeTaken)))
                && (duration == model.duration
                    || (duration != null && duration.equals(model.duration)));
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Arrays.hashCode of a single element is 31 plus that element's hash. A null duration
        // therefore gives 31, and the result becomes 31 * super.hashCode() + 31.
        int result = Arrays.hashCode(new Object[] {
            duration
        });

        result = 31 * super.hashCode() + result;
        return result;
    }

    @Override
    public String toString()
    {
        return VideoSerializer.INSTANCE.serialize(this, false);
    }

    //----------------------------------------------------------------------
    //    NESTED TYPES
    //----------------------------------------------------------------------

    static public class VideoSerializer extends StructSerializer<Video>
    {
        //------------------------------------------------------------------
        //    CLASS MEMBERS
        //------------------------------------------------------------------

        static public final VideoSerializer INSTANCE =
            new VideoSerializer();

        //------------------------------------------------------------------
        //    INSTANCE METHODS
        //------------------------------------------------------------------

        @Override
        public void serialize(
            Video value,
            JsonGenerator jgen,
            boolean isPredicted)
        throws
            IOException,
            JsonGenerationException
        {
            // When isPredicted is true, the caller has already opened the object, so the braces
            // are written here only when it is false.
            if(!isPredicted) jgen.writeStartObject();

            // -- 1st field --

            writeTag("video", jgen);

            // -- 2nd field --

            if(value.dimensions != null)
            {
                // Null fields are left out rather than written as JSON null, so readers see them
                // as absent.
                jgen.writeFieldName("dimensions");

                StoneSerializers.nullableStruct(
                    Dimensions.DimensionsSerializer.INSTANCE
                )
                    .serialize(value.dimensions, jgen);
            }

            // -- 3rd field --

            if(value.location != null)
            {
                jgen.writeFieldName("location");

                StoneSerializers.nullableStruct(
                    Location2.LocationSerializer.INSTANCE
                )
                    .serialize(value.location, jgen);
            }

            // -- 4th field --

            if(value.timeTaken != null)
            {
                jgen.writeFieldName("time_taken");

                new NullableSerializer<Date>(
                    DateSerializer.INSTANCE
                )
                    .serialize(value.timeTaken, jgen);
            }

            // -- 5th field --

            if(value.duration != null)
            {
                jgen.writeFieldName("duration");

                new NullableSerializer<Long>(
                    LongSerializer.INSTANCE
                )
                    .serialize(value.duration, jgen);
            }

            // Closes the object only when this method opened it.
            if(!isPredicted) jgen.writeEndObject();
        }

        @Override
        public Video deserialize(JsonParser jp, boolean isPredicted)
        throws
            IOException,
            JsonParseException,
            JsonProcessingException
        {
            // These defaults stay null for any key the input omits.
            Dimensions dimensions = null;
            Location2 location    = null;
            Date timeTaken        = null;
            Long duration         = null;

            String tag  = null;
            String name = null;

            // -- Standard model deserialization boilerplate --

            if(!isPredicted)
            {
                expectStartObject(jp);

                // When isPredicted is true, no tag is read at all and the check below is skipped.
                tag = readTag(jp);

                if ("video".equals(tag)) tag = null;
            }

            // Any tag other than "video", which was cleared above, is rejected here.
            if (tag != null)
            {
                throw new JsonParseException(jp, "No subtype found that matches tag: \"" + tag + "\"");
            }

            // Loops while the current token is a field name, so it stops at the closing brace. If
            // a key appears twice, the later value overwrites the earlier one.
            while(jp.getCurrentToken() == JsonToken.FIELD_NAME)
            {
                name = jp.getCurrentName();

                // Advances to the value token so that each branch reads the value.
                jp.nextToken();

                // -- 1st field --

                if ("dimensions".equals(name))
                {
                    dimensions = StoneSerializers.nullableStruct(
                        Dimensions.DimensionsSerializer.INSTANCE
                    )
                        .deserialize(jp);
                }
                else

                // -- 2nd field --

                if ("location".equals(name))
                {
                    location = StoneSerializers.nullableStruct(
                        Location2.LocationSerializer.INSTANCE
                    )
                        .deserialize(jp);
                }
                else

                // -- 3rd field --

                if ("time_taken".equals(name))
                {
                    timeTaken = new NullableSerializer<Date>(
                        DateSerializer.INSTANCE
                    )
                        .deserialize(jp);
                }
                else

                // -- 4th field --

                if ("duration".equals(name))
                {
                    duration = new NullableSerializer<Long>(
                        LongSerializer.INSTANCE
                    )
                        .deserialize(jp);
                }
                else
                {
                    // Unknown keys are skipped, so extra fields in the input do not fail the read.
                    skipValue(jp);
                }
            }

            // -- Standard model deserialization boilerplate --

            Video value = new Video(
                dimensions,
                location,
                timeTaken,
                duration);

            // Consumes the closing brace only when the opening brace was read here.
            if(!isPredicted) expectEndObject(jp);

            // Each deserialized value is serialized again through toJsonString for logging, which
            // adds one extra write to every read.
            StoneDeserializerLogger.log(value, value.toJsonString());

            return value;
        }
    }
}
