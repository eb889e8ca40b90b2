/*
 * Lets code that expects an uploaded file use the name, type and bytes carried in a MultipartDto.
 * Every method reads from that object, and a null byte array acts as an empty file throughout.
 */
package cn.syvatec.gtc.workflow.utils;

import cn.syvatec.gtc.workflow.domain.common.MultipartDto;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.springframework.web.multipart.MultipartFile;

/**
 * A MultipartFile over an uploaded file that was sent between the services as a MultipartDto.
 */
public class ConventMultipartFile implements MultipartFile {

    private final MultipartDto multipartDto;

    public ConventMultipartFile(MultipartDto multipartDto) {
        this.multipartDto = multipartDto;
    }

    @Override
    public String getName() {
        return multipartDto.getName();
    }

    @Override
    public String getOriginalFilename() {
        return multipartDto.getOriginalFilename();
    }

    @Override
    public String getContentType() {
        return multipartDto.getContentType();
    }

    @Override
    public boolean isEmpty() {
        return getSize() == 0;
    }

    @Override
    public long getSize() {
        // The size is the byte count, and a null array gives 0, so isEmpty is then true.
        return multipartDto.getBytes() == null ? 0 : multipartDto.getBytes().length;
    }

    @Override
    public byte[] getBytes() {
        // A null array becomes a new zero-length array, so getInputStream and transferTo never
        // receive null.
        return multipartDto.getBytes() == null ? new byte[0] : multipartDto.getBytes();
    }

    @Override
    public InputStream getInputStream() {
        // Each call opens a new stream at the first byte, so the content can be read more than
        // once.
        return new ByteArrayInputStream(getBytes());
    }

    @Override
    public void transferTo(File dest) throws IOException {
        // Files.write by default creates the file or truncates an existing one before writing; an
        // empty upload writes zero bytes.
        Files.write(dest.toPath(), getBytes());
    }
}
