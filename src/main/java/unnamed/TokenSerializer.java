package unnamed;

/**
 * Declares no members, so all behaviour comes from JsonSerializer.
 */
public final class TokenSerializer extends JsonSerializer<Token> {

}
