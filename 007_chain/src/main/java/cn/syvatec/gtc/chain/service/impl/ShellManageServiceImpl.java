/*
 * Manages chaincode in two places: over SSH on the peer host named by the authenticated principal,
 * where commands run inside the docker cli container, and on the local filesystem under
 * /opt/gopath/src/. Locally, each chaincode lives in a "name-version" directory holding a .go
 * source, a CouchDB index JSON under an index subdirectory, and optional ".status" marker files.
 * SSH user, password and port come from the FabricPeerInfo looked up for the authentication. Every
 * local path built from caller input goes through inGoPath, which normalizes it against the Go
 * path root and rejects anything outside it. Files written by chainCodeUpload are what the local
 * listing, reading and zip download read back.
 */
package cn.syvatec.gtc.chain.service.impl;

import cn.syvatec.gtc.bc.domain.enums.ChainCodeDeployStatus;
import cn.syvatec.gtc.bc.domain.vo.ChainCodeVO;
import cn.syvatec.gtc.chain.builder.ChainCodeBuilder;
import cn.syvatec.gtc.chain.domain.AuthUserDetails;
import cn.syvatec.gtc.chain.property.FabricPeerInfo;
import cn.syvatec.gtc.chain.property.FabricPeerProperties;
import cn.syvatec.gtc.chain.service.ShellManageService;
import cn.syvatec.gtc.chain.util.BaseUtils;
import cn.syvatec.gtc.chain.util.FileUtils;
import cn.syvatec.gtc.chain.util.SshUtils;

import com.google.common.collect.Lists;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.security.core.Authentication;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

@Service
public class ShellManageServiceImpl implements ShellManageService {

    /**
     * First command of each SSH session here; the commands that follow run in the cli container's
     * shell until "exit".
     */
    public static final String DOCKER_CLI = "docker exec -it cli bash";

    public static final String LOCAL_GO_PATH = "/opt/gopath/src/";

    /**
     * Template for a chaincode directory; formatting it with "mycc" and "1.0" gives
     * "/opt/gopath/src/mycc-1.0".
     */
    public static final String LOCAL_GO_FILE_PATH = LOCAL_GO_PATH.concat("%s-%s");

    /**
     * Index directory inside that chaincode directory, the same relative path chainCodeUpload
     * creates.
     */
    public static final String LOCAL_GO_MATE_INFO_FULL_PATH = LOCAL_GO_FILE_PATH.concat("/MATE-INF/statedb/couchdb/indexes");

    /**
     * A file whose name contains this suffix marks deploy state; the name with the suffix removed
     * is looked up through ChainCodeDeployStatus.enumValue.
     */
    public static final String STATUS_SUFFIX = ".status";

    @Autowired
    private FabricPeerProperties fabricPeerProperties;

    @Override
    public List<String> listChannel(Authentication authentication) {
        // The host comes from the principal while the SSH credentials come from peerInfo, which
        // must be non-null here or the getters throw NullPointerException.
        FabricPeerInfo peerInfo = BaseUtils.getFabricPeerInfo(fabricPeerProperties, authentication);
        List<String> cmds = Lists.newLinkedList();
        cmds.add(DOCKER_CLI);
        cmds.add("peer channel list");
        cmds.add("exit");
        return SshUtils.exeSessionCmd(((AuthUserDetails)authentication.getPrincipal()).getPeerServer(),
                peerInfo.getShhUser(),
                peerInfo.getShhPwd(),
                peerInfo.getShhPort(), cmds, "Channels peers has joined", "peer#");
    }

    @Override
    public List<ChainCodeVO> listLocalChainCode(Authentication authentication, String channelName, String chainCodeName){
        Path location = Paths.get(LOCAL_GO_PATH);
        if(location.toFile().exists()){
            File[] fs = location.toFile().listFiles();
            if(fs!=null){
                List<ChainCodeVO> vos = Lists.newLinkedList();
                for(File f : fs){
                    if(f.isDirectory()){
                        ChainCodeVO chainCodeVO = new ChainCodeVO();
                        String name = f.getName();
                        // "mycc-1.0" gives name "mycc" and version "1.0", and "mycc" leaves the
                        // version unset. "my-cc-1.0" gives name "my" and version "cc", because
                        // only the first two pieces are read.
                        String[] names = name.split("-");
                        chainCodeVO.setName(names[0]);
                        if(names.length>1)
                            chainCodeVO.setVersion(names[1]);
                        chainCodeVO.setPath(f.getAbsolutePath());
                        File[] files = f.listFiles();
                        if(files!=null){
                            for(File file : files){
                                // With several status files, the last one in listing order that
                                // maps to a known status wins; unknown names leave the status
                                // unchanged.
                                if(file.getName().contains(STATUS_SUFFIX)){
                                    ChainCodeDeployStatus status = ChainCodeDeployStatus.enumValue(file.getName().replace(STATUS_SUFFIX,""));
                                    if(status!=null)
                                        chainCodeVO.setStatus(status.remark());
                                }
                            }
                        }
                        vos.add(chainCodeVO);
                    }
                }
                return vos;
            }
        }
        return Collections.emptyList();
    }

    @Override
    public List<ChainCodeVO> listRemoteChainCode(Authentication authentication, String channelName, String chainCodeName) {
        FabricPeerInfo peerInfo = BaseUtils.getFabricPeerInfo(fabricPeerProperties, authentication);
        List<String> cmds = Lists.newLinkedList();
        cmds.add(DOCKER_CLI);
        String query = "peer chaincode list";
        String queryRes;
        if(!StringUtils.isEmpty(channelName)){
            // Quoting keeps the channel name a single literal argument for the remote shell.
            query = query.concat(" --instantiated -C ").concat(shellQuote(channelName));
            queryRes = "Get instantiated chaincodes on channel";
        }
        else {
            query = query.concat(" --installed");
            queryRes = "Get installed chaincodes on peer";
        }
        cmds.add(query);
        cmds.add("exit");
        List<String> res = SshUtils.exeSessionCmd(((AuthUserDetails)authentication.getPrincipal()).getPeerServer(),
                peerInfo.getShhUser(),
                peerInfo.getShhPwd(),
                peerInfo.getShhPort(), cmds, queryRes, "peer#");
        return ChainCodeBuilder.buildVoList(res);
    }

    @Override
    public String catRemoteCode(Authentication authentication, String path, String chainCodeName) {
        FabricPeerInfo peerInfo = BaseUtils.getFabricPeerInfo(fabricPeerProperties, authentication);
        // Builds "/opt/gopath/src/<path>/<chainCodeName>.go", so "mycc-1.0" and "mycc" give
        // "/opt/gopath/src/mycc-1.0/mycc.go". Segments such as ".." that would climb above the
        // root make inGoPath throw before anything runs remotely.
        path = inGoPath(Paths.get(LOCAL_GO_PATH.concat(path).concat("/").concat(chainCodeName).concat(".go"))).toString();
        return SshUtils.exeSystemCmd(((AuthUserDetails)authentication.getPrincipal()).getPeerServer(),
                peerInfo.getShhUser(),
                peerInfo.getShhPwd(),
                peerInfo.getShhPort(), "cat " + shellQuote(path));
    }

    /**
     * 将参数包在单引号中，避免远程 shell 解释其中的特殊字符
     */
    private static String shellQuote(String value) {
        // Each embedded quote closes the quoted run, adds an escaped quote and reopens it, so
        // abc'd becomes 'abc'\''d'.
        return "'" + value.replace("'", "'\\''") + "'";
    }

    @Override
    public String catLocalCode(Authentication authentication, String path, String chainCodeName) throws IOException {
        // The directory and the final file are both checked against the root; a relative path is
        // taken from the root and an absolute one must already lie under it. A missing file gives
        // null, and contents are read as UTF-8.
        Path location = inGoPath(Paths.get(path));
        Path loc = inGoPath(location.resolve(chainCodeName.concat(".go")));
        if(loc.toFile().exists()){
            try (FileInputStream inputStream = new FileInputStream(loc.toFile())) {
                return IOUtils.toString(inputStream, StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    @Override
    public boolean chainCodeUpload(String chainCodeName, String version, MultipartFile[] files) throws IOException {
        // Requires exactly two files, and any other count throws. UPLOAD or ENCODE status files in
        // the target directory are deleted so the version can be uploaded again. Any other status
        // file throws before anything is copied, though the directory may already have been
        // created.
        if(files!=null && files.length==2) {
            String goPath = inGoPath(Paths.get(chainCodeName.concat("-").concat(version))).toString();
            Path location = Paths.get(goPath);
            FileUtils.createDir(location);
            File[] fs = location.toFile().listFiles();
            if(fs!=null){
                for(File f : fs){
                    if(f.getName().contains(STATUS_SUFFIX)){
                        if(f.getName().contains(ChainCodeDeployStatus.UPLOAD.value())
                            ||f.getName().contains(ChainCodeDeployStatus.ENCODE.value()))
                            f.delete();
                        else
                            throw new IllegalArgumentException("chaincode has" + f.getName());
                    }
                }
            }
            String metePath = goPath.concat("/").concat("MATE-INF/statedb/couchdb/indexes");
            Path mateInfo = Paths.get(metePath);
            FileUtils.createDir(mateInfo);
            for(MultipartFile file : files){
                // Files are routed by whether the original name contains ".go" or ".json" and
                // stored under the chaincode name, so "x.go" becomes "<name>.go" in the chaincode
                // directory. Names matching neither are skipped, and two ".go" files leave only
                // the second.
                if(file.getOriginalFilename().contains(".go")){
                    Path loc = inGoPath(location.resolve(chainCodeName.concat(".go")));
                    Files.copy(file.getInputStream(), loc, StandardCopyOption.REPLACE_EXISTING);
                }else if(file.getOriginalFilename().contains(".json")){
                    Path loc = inGoPath(mateInfo.resolve(chainCodeName.concat(".json")));
                    Files.copy(file.getInputStream(), loc, StandardCopyOption.REPLACE_EXISTING);
                }
            }
            return true;
        }
        throw new IllegalArgumentException("need two files .json and .go");
    }

    /**
     * Relative paths are appended to the absolute, normalized root, while absolute paths replace
     * it; normalize then collapses "..". For example, "mycc-1.0/../../etc" becomes
     * "/opt/gopath/etc", which fails the check. Path.startsWith compares whole name elements, so
     * "/opt/gopath/srcx" is rejected too.
     */
    private static Path inGoPath(Path path) {
        Path base = Paths.get(LOCAL_GO_PATH).toAbsolutePath().normalize();
        Path resolved = base.resolve(path).normalize();
        if (!resolved.startsWith(base)) {
            throw new IllegalArgumentException("path is not under " + LOCAL_GO_PATH);
        }
        return resolved;
    }

    /**
     * A random UUID gives each call its own new directory under /opt/gopath/zip/.
     */
    private String getZipWritePath() throws IOException {
        Path tempPath = Paths.get("/opt/gopath/zip/".concat(UUID.randomUUID().toString()));
        FileUtils.createDir(tempPath);
        return tempPath.toAbsolutePath().toString();
    }

    @Override
    public ResponseEntity localChainCodeDownload(String path) throws IOException {
        // Zips the directory through FileUtils.commonZip, reads the archive into memory and
        // deletes the zip, so no archive stays on disk. A path that does not exist gives 204 No
        // Content.
        Path location = inGoPath(Paths.get(path));
        if(location.toFile().exists()){
            String zipName = location.toFile().getName();
            String zipPath = FileUtils.commonZip(location.toAbsolutePath().toString(), zipName);
            Path zipFile = Paths.get(zipPath);
            byte[] bytes = null;
            if(zipFile.toFile().exists())
                bytes = Files.readAllBytes(zipFile);
            zipFile.toFile().delete();
            // Decoding the UTF-8 bytes as ISO-8859-1 maps each byte to one header character, so a
            // non-ASCII directory name is written into the header as its raw UTF-8 bytes.
            String fileName = new String(zipName.getBytes("UTF-8"), "ISO-8859-1");
            return ResponseEntity.ok()
                    .header("Content-Disposition", "attachment; filename=\"" + fileName.concat(".zip") + "\"")
                    .lastModified(new Date().getTime())
                    .contentLength(bytes.length)
                    .contentType(MediaType.parseMediaType("application/zip"))
                    .body(bytes);
        }
        return ResponseEntity.noContent().build();
    }
}
