package eg.org.aba.models;

import eg.org.aba.interfaces.FileDownloadHandler;

/**
 * A file for FileDownloadService: the remote URL, the local path to write to, and the handler
 * told about progress and the outcome.
 */
public class DownloadFile {
    private String filePath;
    private String fileLocalPath;
    private FileDownloadHandler fileDownloadHandler;

    public DownloadFile(String filePath, String fileLocalPath, FileDownloadHandler fileDownloadHandler) {
        this.filePath = filePath;
        this.fileLocalPath = fileLocalPath;
        this.fileDownloadHandler = fileDownloadHandler;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public FileDownloadHandler getFileDownloadHandler() {
        return fileDownloadHandler;
    }
}
